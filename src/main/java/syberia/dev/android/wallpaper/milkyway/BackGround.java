/*
 * Draws the shared sphere model around a Sun at the origin with culling turned off for this one
 * draw, then turns culling back on so the planets drawn later still use it.
 */
package syberia.dev.android.wallpaper.milkyway;

import android.content.Context;

import java.io.IOException;

import javax.microedition.khronos.opengles.GL10;

public class BackGround extends Planet
{
	public BackGround(float scale, Context context) throws IOException
	{
		super(new Sun(scale), context, null);
	}

	@Override
	public void drawFrame(GL10 gl, float time)
	{
		sphere.setCulling(false);
		super.drawFrame(gl, time);
		sphere.setCulling(true);
	}

}
