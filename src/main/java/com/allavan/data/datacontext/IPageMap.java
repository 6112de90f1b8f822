package com.allavan.data.datacontext;

/**
 * Data context over the attributes of a page.
 */
public interface IPageMap extends IDataContext {
}
