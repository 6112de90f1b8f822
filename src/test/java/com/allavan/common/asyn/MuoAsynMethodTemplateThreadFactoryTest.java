/*
 * Tests the thread-based asynchronous template. Each test builds a PortableInput that names one of
 * this class's public static methods and runs it through the template with a Recorder as callback.
 * It then checks both what the callback received and the handler's result. The static methods are
 * the targets being called, and the tests cover carrying the data context, argument marshalling
 * switched on by system properties, and exception reporting.
 */
package com.allavan.common.asyn;

import static com.allavan.common.asyn.MuoAsynMethodTemplateThreadFactory.createThreadAsynMethodTemplate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.allavan.data.datacontext.DataContextService;
import com.allavan.data.datacontext.IMUODataContext;
import com.allavan.system.method.IPortableInput;
import com.allavan.system.method.IPortableResult;
import com.peldelia.common.asyn.impl.JdkMarshaller;
import com.peldelia.ext.common.asyn.ConfigSettings;
import com.peldelia.ext.data.datacontext.MUODataContextImpl;
import com.peldelia.ext.system.method.PortableInput;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class MuoAsynMethodTemplateThreadFactoryTest {

	// Writes a marker into the context it sees, so the first test can assert that this write never
	// reaches the caller's own context object.
	public static Object readContext(String key) {
		IMUODataContext muo = DataContextService.current().getMUODataContext();
		muo.put("written", "by worker");
		return muo.get(key);
	}

	// Returns the size after adding, so a result of 1 while the caller's list stays empty shows
	// the method got a copy of the list, not the list itself.
	public static int addItem(List list) {
		list.add("item");
		return list.size();
	}

	// Throws so that reportsTheExceptionOfTheMethod can check the same exception reaches both the
	// callback and the handler's result.
	public static Object fail() {
		throw new IllegalStateException("failed");
	}

	// The count is static and is never reset, so the test's expectation of exactly 1 only holds if
	// this class marshals once in the whole run.
	public static class CountingMarshaller extends JdkMarshaller {
		static int count;

		public Object marshal(Object value) throws Exception {
			count++;
			return super.marshal(value);
		}
	}

	// Stores what the callback was handed, plus the DataContextService that was current on the
	// thread that ran it; call() fills in result from the handler.
	static class Recorder implements IAsynCallback {
		Object value;
		Throwable e;
		DataContextService service;
		IPortableResult<?> result;

		public void doCallBack(Object value, Throwable e) {
			this.value = value;
			this.e = e;
			this.service = DataContextService.current();
		}
	}

	private static IMUODataContext context() {
		IMUODataContext muo = new MUODataContextImpl();
		muo.put("user", "bob");
		return muo;
	}

	// Names this class as the target and passes args through unchanged, then stores the handler's
	// result in the recorder before returning it.
	private static Recorder call(AsynMethodTemplate template, String method, Object... args) {
		Recorder recorder = new Recorder();
		IPortableInput input = new PortableInput(MuoAsynMethodTemplateThreadFactoryTest.class.getName(), method, args);
		recorder.result = template.callMethod(input, recorder).getResult();
		return recorder;
	}

	@Test
	public void carriesTheCurrentThreadsContextIntoTheWorker() {
		IMUODataContext muo = context();
		// The no-argument factory takes the calling thread's context, and reset in finally keeps
		// it from leaking into later tests on this thread.
		DataContextService.current().setMUODataContext(muo);
		try {
			Recorder recorder = call(createThreadAsynMethodTemplate(), "readContext", "user");
			assertEquals("bob", recorder.value);
			assertEquals("bob", recorder.result.value());
			assertNull(muo.get("written"));
			// Where the callback ran, the current service had no MUO context set, so the carried
			// context is not left behind there.
			assertNull(recorder.service.getMUODataContext());
		} finally {
			DataContextService.current().reset();
		}
	}

	@Test
	public void carriesAGivenContextAndRefusesNone() {
		assertEquals("bob", call(createThreadAsynMethodTemplate(context()), "readContext", "user").value);
		try {
			// The cast selects the IMUODataContext overload, which must refuse null with exactly
			// this message.
			createThreadAsynMethodTemplate((IMUODataContext)null);
			fail();
		} catch (RuntimeException e) {
			assertEquals("Current MUODataContext is null!", e.getMessage());
		}
	}

	@Test
	public void marshalsTheArgumentsWhenSwitchedOn() {
		List list = new ArrayList();
		// The properties are set before each template is created; the first call uses the default
		// marshaller, since MARSHALER_IMPL is not yet set.
		System.setProperty(ConfigSettings.MARSHALL, "true");
		try {
			assertEquals(1, call(createThreadAsynMethodTemplate(context()), "addItem", list).value);
			assertTrue(list.isEmpty());
			System.setProperty(ConfigSettings.MARSHALER_IMPL, CountingMarshaller.class.getName());
			call(createThreadAsynMethodTemplate(context()), "addItem", list);
			assertEquals(1, CountingMarshaller.count);
			// An unknown marshaller class name must still give the copying behaviour, as the list
			// stays empty.
			System.setProperty(ConfigSettings.MARSHALER_IMPL, "no.such.Marshaller");
			assertEquals(1, call(createThreadAsynMethodTemplate(context()), "addItem", list).value);
			assertTrue(list.isEmpty());
		} finally {
			System.clearProperty(ConfigSettings.MARSHALL);
			System.clearProperty(ConfigSettings.MARSHALER_IMPL);
		}
		// With both properties cleared, the list itself is passed, so the add is seen here.
		call(createThreadAsynMethodTemplate(context()), "addItem", list);
		assertEquals(1, list.size());
	}

	@Test
	public void reportsTheExceptionOfTheMethod() {
		Recorder recorder = call(createThreadAsynMethodTemplate(context()), "fail");
		assertNull(recorder.value);
		assertEquals("failed", recorder.e.getMessage());
		assertSame(recorder.e, recorder.result.getException());
	}
}
