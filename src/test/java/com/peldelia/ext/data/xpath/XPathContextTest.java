/*
 * Tests path-based access over servlet objects and maps. XPathContext reads, writes and deletes
 * slash paths on a session, request, servlet context or page context: the first segment is an
 * attribute, and later segments are keys of a Map created on write. HttpPageMap is checked as a
 * Map view of the page scope alone, and HttpParameterMap as a live view of the map it wraps. The
 * map data contexts are checked for nested paths.
 */
package com.peldelia.ext.data.xpath;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.peldelia.ext.data.datacontext.MUODataContextImpl;
import com.peldelia.ext.data.datacontext.MapDataContextImpl;
import com.peldelia.ext.data.datacontext.http.HttpPageMap;
import com.peldelia.ext.data.datacontext.http.HttpParameterMap;

import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.servlet.jsp.PageContext;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class XPathContextTest {

	@Test
	public void readsWritesAndDeletesTheAttributesOfTheContainersObjects() {
		MockServletContext servletContext = new MockServletContext();
		MockHttpServletRequest request = new MockHttpServletRequest(servletContext);
		// A request parameter named user must not show through getValue("user"); only attributes
		// are read.
		request.setParameter("user", "a parameter");
		Object[] roots = { new MockHttpSession(servletContext), request, servletContext, new MockPageContext(servletContext, request) };
		for (Object root : roots) {
			XPathContext context = new XPathContext(root);
			assertNull(context.getValue("user"));
			context.setValue("user/name", "bob");
			assertEquals("bob", context.getValue("user/name"));
			// Writing user/name created a Map attribute user holding the single key name.
			assertEquals(Collections.singletonMap("name", "bob"), context.getValue("user"));
			context.deleteValue("user/name");
			// Deleting the last nested key leaves an empty map in place; only deleting user itself
			// removes the attribute.
			assertEquals(Collections.emptyMap(), context.getValue("user"));
			context.deleteValue("user");
			assertNull(context.getValue("user"));
		}
	}

	@Test
	public void pageMapSeesThePageScopeOnly() {
		MockPageContext page = new MockPageContext();
		// These request-scope attributes share names with the page attributes written below, and
		// the page map must neither see nor change them.
		page.setAttribute("inRequest", "r", PageContext.REQUEST_SCOPE);
		page.setAttribute("title", "r", PageContext.REQUEST_SCOPE);
		page.setAttribute("user", "r", PageContext.REQUEST_SCOPE);
		HttpPageMap map = new HttpPageMap(page);
		assertTrue(map.isEmpty());
		map.put("title", "Home");
		map.put("user/name", "bob");
		assertEquals("bob", map.get("user/name"));
		assertEquals("bob", ((Map)page.getAttribute("user")).get("name"));
		// keySet lists top-level attribute names only, so user/name shows up as user and the size
		// is 2.
		assertEquals(new HashSet(Arrays.asList("title", "user")), map.keySet());
		assertEquals(2, map.size());
		assertEquals(2, map.values().size());
		assertTrue(map.containsKey("title"));
		assertFalse(map.containsKey("inRequest"));
		assertTrue(map.containsValue("Home"));
		assertFalse(map.containsValue("r"));
		// Removing a nested path returns the removed value and leaves an empty map stored under
		// user.
		assertEquals("bob", map.remove("user/name"));
		assertEquals(Collections.emptyMap(), page.getAttribute("user"));
		map.remove("title");
		assertNull(page.getAttribute("title"));
		map.clear();
		assertTrue(map.isEmpty());
		// After clear empties the page scope, every request-scope attribute must still hold its
		// value.
		for (String name : new String[] { "inRequest", "title", "user" })
			assertEquals("r", page.getAttribute(name, PageContext.REQUEST_SCOPE));
	}

	@Test
	public void pageMapClearsAPageWhoseNamesAreLive() {
		final Map attributes = new HashMap();
		attributes.put("a", "1");
		attributes.put("b", "2");
		// Like a container, hands out an enumeration over the page scope's own names.
		MockPageContext page = new MockPageContext() {
			public Enumeration getAttributeNamesInScope(int scope) {
				return Collections.enumeration(attributes.keySet());
			}
			public void removeAttribute(String name) {
				attributes.remove(name);
			}
			public void removeAttribute(String name, int scope) {
				attributes.remove(name);
			}
		};
		// The enumeration iterates over the same HashMap key set that removeAttribute changes, and
		// that iterator fails fast. So clear passes only if it fetches no further names after the
		// first removal.
		new HttpPageMap(page).clear();
		assertTrue(attributes.isEmpty());
	}

	@Test
	public void parameterMapFollowsTheParameters() {
		Map parameters = new HashMap();
		parameters.put("name", new String[] { "a", "b" });
		HttpParameterMap map = new HttpParameterMap(parameters);
		// The map holds the given parameter map itself, so the page entry put below shows up in
		// keySet and size.
		assertSame(parameters, map.getParameters());
		assertArrayEquals(new String[] { "a", "b" }, (String[])map.get("name"));
		parameters.put("page", new String[] { "1" });
		assertEquals(new HashSet(Arrays.asList("name", "page")), map.keySet());
		assertEquals(2, map.size());
	}

	@Test
	public void mapDataContextsReadAndWriteNestedPaths() {
		// MUODataContextImpl is used here as a MapDataContextImpl, so both must handle nested
		// paths the same way.
		for (MapDataContextImpl context : new MapDataContextImpl[] { new MapDataContextImpl(), new MUODataContextImpl() }) {
			context.put("user/name", "bob");
			assertEquals("bob", context.get("user/name"));
			// The path is stored as a Map under user in the root, not as a flat user/name key.
			assertEquals(Collections.singletonMap("name", "bob"), ((Map)context.getRootObject()).get("user"));
			assertEquals("bob", context.remove("user/name"));
			assertNull(context.get("user/name"));
			// A read through a parent that does not exist gives null instead of throwing.
			assertNull(context.get("missing/name"));
		}
	}
}
