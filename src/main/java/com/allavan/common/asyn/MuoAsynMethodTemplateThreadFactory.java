/*
 * Static factories that pair a MuoAsynMethodTemplate with a MuoThreadAsynInvoker, so a method runs
 * on a pooled thread under a copy of an MUO data context. Overloads without a caller use
 * LocalMethodCaller.getInstance().
 */
package com.allavan.common.asyn;

import com.allavan.data.datacontext.IMUODataContext;
import com.allavan.system.method.IPortableCaller;
import com.peldelia.common.asyn.impl.MuoThreadAsynInvoker;
import com.peldelia.ext.system.method.LocalMethodCaller;

/**
 * 用于实现MUO在多线程环境的数据传递，注意：此方式仅实现MUOContext传递
 */
public class MuoAsynMethodTemplateThreadFactory extends AsynMethodTemplateThreadFactory {

	public static AsynMethodTemplate createThreadAsynMethodTemplate(){
		return createThreadAsynMethodTemplate(LocalMethodCaller.getInstance());
	}
	public static AsynMethodTemplate createThreadAsynMethodTemplate(IPortableCaller caller){
		// The context is taken from the thread running this factory, so call it on the thread
		// whose context the task should see.
		return new MuoAsynMethodTemplate(new MuoThreadAsynInvoker(caller));
	}
	
	/**
	 * 通过指定IMUODataContext在多线程环境下使用MUODatacontext
	 */
	public static AsynMethodTemplate createThreadAsynMethodTemplate(IMUODataContext muoContext){
		return createThreadAsynMethodTemplate(muoContext, LocalMethodCaller.getInstance());
	}
	
	/**
	 * 通过指定IMUODataContext在多线程环境下使用MUODatacontext
	 */
	public static AsynMethodTemplate createThreadAsynMethodTemplate(IMUODataContext muoContext, IPortableCaller caller){
		// A null muoContext makes the constructor throw, because the invoker here is a
		// MuoThreadAsynInvoker.
		return new MuoAsynMethodTemplate(muoContext, new MuoThreadAsynInvoker(caller));
	}
}
