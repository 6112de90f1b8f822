/*
 * Checks XML round trips through SerializationHelper. The data context classes must read back as
 * the same class with an equal root in both output modes, and a parameter map comes back as a
 * plain map context. A session can be written but not read back, and a value with no handler makes
 * marshal fail.
 */
package com.peldelia.ext.data.serialize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.allavan.data.datacontext.IDataContext;
import com.allavan.data.serialize.SerializeException;
import com.peldelia.ext.data.datacontext.MUODataContextImpl;
import com.peldelia.ext.data.datacontext.MapDataContextImpl;
import com.peldelia.ext.data.datacontext.http.HttpParameterMap;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class SerializationHelperTest {

	@Test
	public void dataContextsReadBackEqual() {
		Map address = new HashMap();
		address.put("city", "Oslo");
		for (IDataContext context : new IDataContext[] { new MapDataContextImpl(), new MUODataContextImpl() }) {
			context.put("name", "bob");
			context.put("age", 42);
			context.put("address", address);
			// Verbose decides whether even a String value gets a __type attribute: the name entry
			// carries one only when verbose is true.
			for (boolean verbose : new boolean[] { true, false }) {
				String xml = SerializationHelper.marshal(context, new SerializeOption(verbose));
				assertEquals(verbose, xml.contains("<name __type=\"java:java.lang.String\">bob</name>"));
				IDataContext read = (IDataContext)SerializationHelper.unmarshal(xml);
				assertSame(context.getClass(), read.getClass());
				assertEquals(context.getRootObject(), read.getRootObject());
			}
		}
	}

	@Test
	public void parameterMapReadsBackThroughTheFactory() {
		Map parameters = new HashMap();
		parameters.put("q", "java");
		// An HttpParameterMap is written, but it reads back as a MapDataContextImpl whose root
		// equals the original parameters.
		Object read = SerializationHelper.unmarshal(SerializationHelper.marshal(new HttpParameterMap(parameters), new SerializeOption(false)));
		assertSame(MapDataContextImpl.class, read.getClass());
		assertEquals(parameters, ((IDataContext)read).getRootObject());
	}

	@Test
	public void sessionIsWrittenButNotRead() {
		MockHttpSession session = new MockHttpSession();
		session.setAttribute("user", "bob");
		session.setAttribute("visits", 3);
		String xml = SerializationHelper.marshal(session, new SerializeOption(false));
		// Even in non-verbose output the Integer is tagged with its type while the String is not.
		assertTrue(xml.contains("<user>bob</user>"));
		assertTrue(xml.contains("<visits __type=\"java:java.lang.Integer\">3</visits>"));
		try {
			SerializationHelper.unmarshal(xml);
			fail();
		} catch (UnsupportedOperationException e) {
		}
	}

	// A bare Object has nothing to write it with, so marshal throws SerializeException.
	@Test(expected = SerializeException.class)
	public void valueWithoutHandlerFails() {
		IDataContext context = new MapDataContextImpl();
		context.put("thing", new Object());
		SerializationHelper.marshal(context, new SerializeOption(false));
	}
}
