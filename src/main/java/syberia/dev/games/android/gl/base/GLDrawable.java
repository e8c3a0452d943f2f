/*
 * Contract for meshes that GLWorld sizes, rotates and draws each frame.
 */
package syberia.dev.games.android.gl.base;

import javax.microedition.khronos.opengles.GL10;

public interface GLDrawable {
	void drawFrame(GL10 gl);
	void setAngles(float x, float y, float z);
	void init(GL10 gl, float x, float y);
}
