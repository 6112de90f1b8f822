/*
 * Builds asynchronous method templates that carry a clone of an IMUODataContext into calls. The
 * clone comes either from the current thread's DataContextService or from a context passed in, and
 * callMethod stores it on each input under MUO_DATA_CONTEXT before passing the input to the
 * invoker.
 */
package com.allavan.common.asyn;

import com.allavan.data.datacontext.DataContextService;
import com.allavan.data.datacontext.IMUODataContext;
import com.allavan.system.method.IPortableInput;
import com.peldelia.common.asyn.impl.MuoThreadAsynInvoker;

public class MuoAsynMethodTemplate extends AsynMethodTemplate {

	IMUODataContext	muoContext;
	
	public static final String MUO_DATA_CONTEXT = "MUO_DATA_CONTEXT"; 
	
	protected MuoAsynMethodTemplate(IAsynInvoker invoker) {
		super(invoker);
		IMUODataContext muo = DataContextService.current().getMUODataContext();
		if(muo != null){
			try {
				muoContext = (IMUODataContext)muo.clone();
			} catch (CloneNotSupportedException e) {
			}
		}
	}
	
	/** 指定父线程的MUODataContext*/
	protected MuoAsynMethodTemplate(IMUODataContext muoContext,IAsynInvoker invoker) {
		super(invoker);
		if(muoContext != null){
			try {
				this.muoContext = (IMUODataContext)muoContext.clone();
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
		}else{
			// MuoThreadAsynInvoker sets the worker thread's context from this clone, so a null
			// context is rejected only for that invoker; other invokers go on with none.
			if(invoker != null && invoker instanceof MuoThreadAsynInvoker){
				throw new RuntimeException("Current MUODataContext is null!");
			}
		}
	}

	public IAsynHandler callMethod(IPortableInput input, IAsynCallback callback) {
		// 将MUODataContext 作为调用属性传递
		input.setProperty(MUO_DATA_CONTEXT, muoContext);
		return _invoker.call(input, callback);
	}
}
