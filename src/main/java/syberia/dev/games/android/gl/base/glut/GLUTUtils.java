package syberia.dev.games.android.gl.base.glut;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * Buffers for GL: direct and in native byte order, as GL reads them.
 */
public class GLUTUtils {

	/**
	 * A float buffer of the given size in bytes, at position zero.
	 */
	public static FloatBuffer allocateFloatBuffer(int bytes) {
		return ByteBuffer.allocateDirect(bytes).order(ByteOrder.nativeOrder()).asFloatBuffer();
	}

	public static FloatBuffer toFloatBufferPositionZero(float[] values) {
		FloatBuffer buffer = allocateFloatBuffer(values.length * 4);
		buffer.put(values);
		buffer.position(0);
		return buffer;
	}

	public static ShortBuffer toShortBuffer(short[] values) {
		ShortBuffer buffer = ByteBuffer.allocateDirect(values.length * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
		buffer.put(values);
		buffer.position(0);
		return buffer;
	}

	/**
	 * Puts one vertex at the buffer's position and moves past it.
	 */
	public static void addVertex3f(FloatBuffer buffer, float x, float y, float z) {
		buffer.put(x);
		buffer.put(y);
		buffer.put(z);
	}
}
