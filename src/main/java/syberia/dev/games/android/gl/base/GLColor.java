package syberia.dev.games.android.gl.base;

/**
 * An opaque (r, g, b) colour, each part from 0 to 1.
 */
public class GLColor {
	public final float r;
	public final float g;
	public final float b;

	public GLColor(float r, float g, float b) {
		this.r = r;
		this.g = g;
		this.b = b;
	}
}
