/*
 * A renderer that owns an ordered list of drawables. Each surface change re-initializes all of
 * them and resets the projection. Each frame clears the screen and draws them, in the order they
 * were added, from an identity modelview.
 */
package syberia.dev.games.android.gl.base;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import syberia.dev.games.android.gl.wallpaper.GLWallpaperService;

public class GLWorld implements GLWallpaperService.Renderer {
	private List<GLDrawable> meshes = new ArrayList<GLDrawable>();

	public GLWorld() {

	}

	public void addMesh(GLDrawable mesh) {
		meshes.add(mesh);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glPushMatrix();

		gl.glLoadIdentity();

		for (GLDrawable obj : meshes) {
			obj.drawFrame(gl);
		}
		gl.glPopMatrix();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {

		// Meshes are initialized before the zero-height clamp below, so they receive the raw
		// height.
		for (GLDrawable obj : meshes) {
			obj.init(gl, width, height);
		}
		
		if (height == 0) {
			height = 1;
		}

		gl.glViewport(0, 0, width, height);
		gl.glEnable(GL10.GL_NORMALIZE);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();

		// perspective
		float ratio = (float) width / height;
		// Example: at 1080 by 1920 the ratio is 0.5625, so the near plane spans x from -0.5625 to
		// 0.5625, with depth running from 2 to 525.
		gl.glFrustumf(-ratio, ratio, -1.0f, 1.0f, 2, 525);

		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {

		gl.glShadeModel(GL10.GL_SMOOTH);
		gl.glClearColor(0, 0, 0, 0);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		// LEQUAL lets a fragment at the same depth as an earlier one still pass the depth test.
		gl.glDepthFunc(GL10.GL_LEQUAL);
		gl.glEnable(GL10.GL_NORMALIZE);
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);

		// set max. material brightness
		float[] rgba = new float[] { 1, 1, 1, 0 };
		gl.glMaterialfv(GL10.GL_FRONT, GL10.GL_AMBIENT, rgba, 0);
		gl.glMaterialfv(GL10.GL_FRONT, GL10.GL_SPECULAR, rgba, 0);
		gl.glMaterialf(GL10.GL_FRONT, GL10.GL_SHININESS, 15);

		gl.glEnable(GL10.GL_COLOR_MATERIAL);
	}

	/**
	 * Touch angles are passed to every drawable with z fixed at 0, and each drawable decides
	 * whether to use them.
	 */
	public void setPortViewAngle(float x, float y) {
		for (GLDrawable m : meshes)
			m.setAngles(x, y, 0.0f);
	}

}
