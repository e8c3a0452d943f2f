/*
 * Renders one CelestialBody with a single sphere model shared by all instances. Each frame it
 * places, spins and scales the sphere at the body's current location, then draws an optional orbit
 * line and any satellite. The static start and load calls must run on the GL thread around texture
 * setup. Orbit vertices are built only once, by setShowOrbit(true).
 */
package syberia.dev.android.wallpaper.milkyway;

import android.content.Context;

import java.io.IOException;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

import syberia.dev.games.android.gl.base.GLColor;
import syberia.dev.games.android.gl.base.GLModel;
import syberia.dev.games.android.gl.base.glut.GLUTUtils;

public class Planet
{
	/**
	 * Loaded by the first constructed Planet and reused by all others, so setTexture on any planet
	 * adds to the same model's texture set.
	 */
	protected static GLModel sphere = null;
	
	private CelestialBody planet;
	private GLColor color;
	private Planet satellite = null;
	private int texture = -1;
	private boolean showOrbit = true;
	private FloatBuffer orbitVertices = null;
	
	public Planet(CelestialBody planet, Context context, GLColor color) throws IOException
	{
		this.planet = planet;
		this.color = color ;
		if(sphere==null)
		sphere = new GLModel(context, "sphere.obj");
		if(color==null)
			this.color = new GLColor(1,1,1);
		// Satellites are wrapped recursively with no color, so they fall back to white; drawFrame
		// then draws them after their parent.
		if(planet.getSatellite()!=null)
			this.satellite = new Planet(planet.getSatellite(), context, null);
	}
	public void setTexture(int t)
	{
		texture = t;
		sphere.addTexture(texture);
	}
	
	public static void start(GL10 gl)
	{
		sphere.Init(gl);
	}
	
	public static void load()
	{
		sphere.loadTextures();
	}
	
	public void drawFrame(GL10 gl, float time)
	{
		double[] location = planet.currentLocation(time);
		
		gl.glPushMatrix();
		// Orbital Z is sent to GL Y and orbital Y to GL Z, so the orbital plane lies flat with GL
		// Y as up; the orbit vertices below use the same swap.
		gl.glTranslatef((float) location[0], (float) location[2], (float) location[1]);
		
		//rotação própria
		gl.glRotatef(-time * (360.0f  / (float)planet.getRotationPeriod()), 0.0f, 1.0f, 0.0f);
		
		// One uniform scale by the body's radius, applied after rotation, so the unit sphere ends
		// up with the body's size.
		gl.glScalef((float)planet.getRadius(), (float)planet.getRadius(), (float)planet.getRadius());
		
		sphere.draw(gl, texture);
		
		gl.glPopMatrix();
		
		// desenha orbita
		int n =  (int) Math.round(planet.getOrbitPeriod());
	    // n is the period rounded to whole time units, so the Sun (period 0) never draws an orbit,
	    // and nothing is drawn until setShowOrbit(true) has built the buffer.
	    if (n > 0 && showOrbit && orbitVertices != null)
	    {
    	  orbitVertices.position(0);

    	  gl.glColor4f(1, 1, 1, 1);
	      gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
	      gl.glVertexPointer(3, GL10.GL_FLOAT, 0, orbitVertices); 
	      gl.glDisable(GL11.GL_LIGHTING);
	      gl.glLineWidth(0.2f);
	      // Each orbit segment is two vertices, so n segments need n*2 vertices; Earth, with a
	      // period of 365.242, gives 365 segments.
	      gl.glDrawArrays(GL10.GL_LINES, 0, n * 2);
	      gl.glEnable(GL11.GL_LIGHTING);
	      gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	    }
	    
	    if(satellite != null)
	    	satellite.drawFrame(gl, time);
	}
	public boolean isShowOrbit() {
		return showOrbit;
	}
	
	public void setShowOrbit(boolean showOrbit) {
		this.showOrbit = showOrbit;
	    int n =  (int) Math.round(planet.getOrbitPeriod());
	    if (n > 0 && showOrbit && orbitVertices == null)
	    {
    	  // The buffer is built only the first time orbits are switched on; later calls reuse it
    	  // even if showOrbit is toggled.
    	  orbitVertices = GLUTUtils.allocateFloatBuffer(n * 2 * 3 * 2 * 4);
    	  orbitVertices.position(0);
	      // Each segment runs from time i−1 to time i, so the path is sampled once per time unit
	      // across one full period.
	      for(int i = 1; i <= n; i++) {
	        double[] location1 = planet.currentLocation(i);
	        GLUTUtils.addVertex3f(orbitVertices, (float)location1[0], (float)location1[2], (float)location1[1]);
	        location1 = planet.currentLocation(i - 1);
	        GLUTUtils.addVertex3f(orbitVertices, (float)location1[0], (float)location1[2], (float)location1[1]);
	      }
	    }
	}

	public CelestialBody getInformation()
	{
		return planet;
	}

	public Planet getSatellite()
	{
		return satellite;
	}

	public void setSatellite(Planet satellite)
	{
		this.satellite = satellite;
	}

}
