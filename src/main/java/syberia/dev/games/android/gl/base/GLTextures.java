package syberia.dev.games.android.gl.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

/**
 * Drawable resources loaded as GL textures. add collects resource ids, loadTextures loads them on
 * the GL thread, and setTexture binds the texture of one resource id.
 */
public class GLTextures {
	private GL10 gl;
	private Context context;
	/** Resource id to GL texture name, 0 until loaded. */
	private Map<Integer, Integer> textures = new LinkedHashMap<Integer, Integer>();
	private boolean loaded = false;

	public GLTextures(GL10 gl, Context context) {
		this.gl = gl;
		this.context = context;
	}

	public void add(int resId) {
		textures.put(resId, 0);
	}

	public void loadTextures() {
		int[] names = new int[textures.size()];
		gl.glGenTextures(names.length, names, 0);
		int i = 0;
		for (Map.Entry<Integer, Integer> texture : textures.entrySet()) {
			Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), texture.getKey());
			gl.glBindTexture(GL10.GL_TEXTURE_2D, names[i]);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
			bitmap.recycle();
			texture.setValue(names[i++]);
		}
		loaded = names.length > 0;
	}

	public void setTexture(int resId) {
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures.get(resId));
	}

	public boolean hasTexture() {
		return loaded;
	}
}
