package com.allavan.common.asyn;

/**
 * Base of the factories of asynchronous method templates.
 */
public class AsynMethodTemplateThreadFactory {
}
