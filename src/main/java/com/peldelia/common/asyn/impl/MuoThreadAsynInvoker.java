/*
 * Runs a portable call on a pooled executor thread and reports the outcome through a handler and a
 * callback. The constructor picks an optional marshaller from ConfigSettings. call marshals the
 * arguments on the calling thread; the worker then installs the MUO context carried on the input,
 * restores the arguments, invokes the caller, fills the handler, fires the callback and finally
 * resets the thread's data context.
 */
package com.peldelia.common.asyn.impl;

import com.allavan.common.asyn.IAsynCallback;
import com.allavan.common.asyn.IAsynHandler;
import com.allavan.common.asyn.IAsynInvoker;
import com.allavan.common.asyn.MuoAsynMethodTemplate;
import com.allavan.data.datacontext.DataContextService;
import com.allavan.data.datacontext.IMUODataContext;
import com.allavan.runtime.core.TraceLoggerFactory;
import com.allavan.system.logging.Logger;
import com.allavan.system.method.IPortableCaller;
import com.allavan.system.method.IPortableInput;
import com.allavan.system.method.IPortableResult;
import com.peldelia.ext.common.asyn.ConfigSettings;
import com.peldelia.ext.common.asyn.IMarshaller;

import java.util.concurrent.Future;

public class MuoThreadAsynInvoker implements IAsynInvoker {

	private static Logger log = TraceLoggerFactory.getLogger(MuoThreadAsynInvoker.class);
	
	private final IPortableCaller _caller;
	private final IMarshaller marshaller;
	
	public MuoThreadAsynInvoker(IPortableCaller caller) {
		this._caller = caller;
		// When marshalling is on, a configured class name is loaded through this class's loader. A
		// blank name or any load or instantiation failure falls back to JdkMarshaller, so
		// marshaller is non-null exactly when marshalling is enabled.
		boolean isMarshaller = ConfigSettings.getInstance().isMarshall();
		if(!isMarshaller){
			this.marshaller = null;	
		}else{
			String marshalerImpl = ConfigSettings.getInstance().getMarshalerImpl();
			IMarshaller marshallerObj = null;
			if(marshalerImpl != null && marshalerImpl.trim().length() > 0){
				try {
					marshallerObj = (IMarshaller)(MuoThreadAsynInvoker.class.getClassLoader().loadClass(marshalerImpl)).newInstance();
				} catch (Throwable e) {
					log.error("marshalerImpl load error:"+marshalerImpl, e);
				}
			}			
			if(marshallerObj == null){
				marshallerObj = new JdkMarshaller();
			}
			this.marshaller = marshallerObj;
		}
	}
	
	public IAsynHandler call(final IPortableInput input, IAsynCallback callback) {
		final IAsynCallback _callback = callback != null ? callback : IAsynCallback.NullAsynCallback.INSTANCE;

		final ThreadAsynHandler handler = new ThreadAsynHandler();		

		Object[] args = input.getArguments();
		args = args == null ? new Object[0] : args;
		final Object marshallArgs;
		if(marshaller == null){
			marshallArgs = null;
		}else{//序列化
			try {
				marshallArgs = marshaller.marshal(args);
			} catch (Throwable e) {
				log.error("thread asyn invoke occur error!",e);
				// A marshalling failure reaches the caller before anything is submitted.
				throw new RuntimeException(e);
			} 
			// Cleared so the worker only sees the arguments that unmarshal rebuilds from
			// marshallArgs.
			input.setArguments(null);
		}		
		
		Future<?> future = ExecutorServiceCache.getExecutorService().submit(
			new Runnable(){
				public void run() {
					IPortableResult<?> result = null;
					Throwable e = null;
					Object value = null;
					try{
						DataContextService.current().setMUODataContext((IMUODataContext)input.getProperty(MuoAsynMethodTemplate.MUO_DATA_CONTEXT));
						if(marshaller != null){//反序列化
							input.setArguments((Object[])marshaller.unmarshal(marshallArgs));
						}
						result = _caller.call(input);
					}catch (Throwable t) {
						e = t;
						log.warn("Thread asyn call occur error!",t);
					}finally{
						// Set in finally so the handler receives a result even when the call
						// threw; in that case the result is null.
						handler.setResult(result);
					}
					if (result != null) {
						value = result.value();
						// A returned result carries its failure in getException(), and that is
						// what the callback receives as e.
						e = result.getException();
						if(e != null){
							log.error("Error in ThreadAsynInvoker.call()", e);
						}
					}
					try{
						_callback.doCallBack(value, e);
					}catch(Throwable ignore){
						log.warn("Thread asyn call back occur error!",ignore);
					}finally{
						// Reset so the pooled thread does not keep this task's context for the
						// next task.
						DataContextService.current().reset();
					}
				}
			});
		handler.setFuture(future);
		return handler;
	}
}
