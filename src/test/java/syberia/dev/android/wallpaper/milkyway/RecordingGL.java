package syberia.dev.android.wallpaper.milkyway;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * Test stand-in for the GL context: records every call by name and arguments, and hands out
 * texture names from glGenTextures.
 */
class RecordingGL {
	final List<Object[]> calls = new ArrayList<Object[]>();
	private int nextTexture = 1;

	final GL10 gl = (GL10) Proxy.newProxyInstance(GL11.class.getClassLoader(),
			new Class<?>[] { GL11.class }, (proxy, method, args) -> {
				Object[] call = new Object[(args == null ? 0 : args.length) + 1];
				call[0] = method.getName();
				if (args != null)
					System.arraycopy(args, 0, call, 1, args.length);
				calls.add(call);
				if (method.getName().equals("glGenTextures"))
					for (int i = 0; i < (Integer) args[0]; i++)
						((int[]) args[1])[(Integer) args[2] + i] = nextTexture++;
				Class<?> type = method.getReturnType();
				return type == int.class ? 0 : type == boolean.class ? false : null;
			});

	/** The recorded calls of one name, in order. */
	List<Object[]> named(String name) {
		List<Object[]> found = new ArrayList<Object[]>();
		for (Object[] call : calls)
			if (call[0].equals(name))
				found.add(call);
		return found;
	}
}
