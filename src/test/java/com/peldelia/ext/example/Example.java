/*
 * Runs three uses of the library from one main method. It makes an asynchronous call of greet with
 * the caller's context carried along, does a nested write and read on a page map, and does an XML
 * round trip of the same context. greet reads user/name from whatever context is current when it
 * runs, so it can only report bob because main sets muo as current first.
 */
package com.peldelia.ext.example;

import com.allavan.common.asyn.IAsynHandler;
import com.allavan.common.asyn.MuoAsynMethodTemplateThreadFactory;
import com.allavan.data.datacontext.DataContextService;
import com.allavan.data.datacontext.IDataContext;
import com.allavan.data.datacontext.IMUODataContext;
import com.peldelia.ext.data.datacontext.MUODataContextImpl;
import com.peldelia.ext.data.datacontext.http.HttpPageMap;
import com.peldelia.ext.data.serialize.SerializationHelper;
import com.peldelia.ext.data.serialize.SerializeOption;
import com.peldelia.ext.system.method.PortableInput;

import org.springframework.mock.web.MockPageContext;

/**
 * Runs each job of the library once and prints what came back.
 */
public class Example {

	public static String greet(String name) {
		return "Hello " + name + ", from " + DataContextService.current().getMUODataContext().get("user/name");
	}

	public static void main(String[] args) {
		IMUODataContext muo = new MUODataContextImpl();
		muo.put("user/name", "bob");
		DataContextService.current().setMUODataContext(muo);
		// No callback is given; the value is read from the handler's result instead.
		IAsynHandler handler = MuoAsynMethodTemplateThreadFactory.createThreadAsynMethodTemplate()
				.callMethod(new PortableInput(Example.class.getName(), "greet", "alice"), null);
		System.out.println("asynchronous call: " + handler.getResult().value());

		HttpPageMap page = new HttpPageMap(new MockPageContext());
		page.put("cart/items", 3);
		System.out.println("page attribute cart/items: " + page.get("cart/items"));

		// Non-verbose XML of the context, then read back into a new context whose root map is
		// printed.
		String xml = SerializationHelper.marshal(muo, new SerializeOption(false));
		System.out.println("data context as XML: " + xml);
		System.out.println("read back: " + ((IDataContext)SerializationHelper.unmarshal(xml)).getRootObject());
	}
}
