/*
 * The live-wallpaper scene: a fixed list of Planet objects (Sun first), a random star field and a
 * camera. The Context constructor builds the bodies and stars, init sets textures on the GL
 * thread, and drawFrame renders the stars, then the Sun lit by six lights, then the other planets
 * under one light at the origin. Time is wall-clock seconds since a start point, divided by
 * timeScale for the planets. Setters change the view angles, camera mode, time speed and orbit
 * display.
 */
package syberia.dev.android.wallpaper.milkyway;

import android.content.Context;
import android.opengl.GLU;

import java.io.IOException;
import java.nio.FloatBuffer;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

import syberia.dev.android.wallpaper.R;
import syberia.dev.games.android.gl.base.GLColor;
import syberia.dev.games.android.gl.base.GLDrawable;
import syberia.dev.games.android.gl.base.glut.GLUTUtils;

public class SolarSystem implements GLDrawable
{
  /**
   * Start point in milliseconds; drawFrame, setTime and getTime all measure elapsed time from it.
   */
  private long time = System.currentTimeMillis();
  private float scale = 1f;
  private float timeScale = 1f;
  private float unitDistance = 40f;
  private float radius = 1f;
  private int nStars = 600;
  
  /**
   * Default yaw in degrees for the free view, used with y when viewMode is 1 or below.
   */
  private float x = 270;
  private float y = 0;
  
  private Random rand = new Random();
  private Planet[] bodies;
  private CelestialBody cam;
  private int viewMode = 1;
  private FloatBuffer stars;
  
  
  /**
   * Only sets the scale and leaves bodies null, so init and drawFrame return at once for objects
   * built this way.
   */
  public SolarSystem(float scale) {
    this.scale = scale;
  }
  
  public SolarSystem(Context context)
  {
	timeScale = 4f;
	unitDistance = 70;
	radius = 5f;
	
    try
    {
      // Order matters: index i gets textures[i] in init, index 0 is the Sun whose radius places
      // the lights, and index 4 is the camera's default center.
      bodies = new Planet[] {
        
          new Planet(new Sun(14), context, new GLColor(1, 1, 0)),                //sol
          new Planet(new CelestialBody(unitDistance * 0.307499, radius * 0.3829), context, new GLColor(1, 0, 0)), //mercurio
          new Planet(new PlanetVenus(unitDistance * 0.723327, radius * 0.94531F), context, new GLColor(1, 1, 0.61f)),//venus
          new Planet(new PlanetEarth(unitDistance, radius), context, new GLColor(0, 0, 1)), //terra
          new Planet(new PlanetMars(unitDistance * 1.524, radius * 0.532), context, new GLColor(1, .2f, .21f)),               //mars, escala para ser visivel
          new Planet(new PlanetJupiter(unitDistance * 5.204, radius * 11.209 * .2), context, new GLColor(1, 0, 0)), //jupiter
          
        };
      // Camera is a plain body with radius 0 that orbits another body at six units of radius;
      // drawFrame changes its center per view mode.
      cam = new CelestialBody(bodies[4].getInformation(), radius * 6f, 0);
      
      cam.orbitPeriod = 10;
    }
    catch (IOException e){
      // If the model fails to load, bodies stays null, and the scene draws nothing.
      e.printStackTrace();
    }
    
    //criando estrelas
    stars = GLUTUtils.allocateFloatBuffer(nStars * 4 * 3);
    stars.position(0);
    double distant = 2;
    for(int i = 0; i < nStars; i++) { 
      double theta = rand.nextDouble() * 2 * Math.PI;
      double phi   = rand.nextDouble() *     Math.PI;
      // Stars sit between 2 and 3 unit distances from the origin; with unitDistance 70 that is 140
      // to 210 units out.
      double R = distant + rand.nextDouble();
      float x = (float) (unitDistance * R * Math.sin(theta) * Math.cos(phi));
      float y = (float) (unitDistance * R * Math.sin(theta) * Math.sin(phi));
      float z = (float) (unitDistance * R * Math.cos(theta));
      GLUTUtils.addVertex3f(stars, x, y ,z);
    }
    // Rewinds after filling so drawFrame's vertex pointer starts at the first star.
    stars.position(0);
    
  }
  
  @Override
  public void init(GL10 gl, float width, float height)
  {
	  if(bodies == null)
		  return;
	  int[] textures = new int[]{
				R.drawable.texture_sun,
				R.drawable.texture_mercury,
				R.drawable.texture_venus,
				R.drawable.texture_earth,
				R.drawable.texture_mars,
				R.drawable.texture_jupiter
		};
	  
	  Planet.start(gl);
	  
	  // Satellites get the moon texture through the sphere model shared with their parent.
	  for(int i = 0; i< bodies.length; i++)
	  {
			bodies[i].setTexture(textures[i]);
			if(bodies[i].getSatellite()!=null)
				bodies[i].getSatellite().setTexture(R.drawable.texture_moon);
		}
	  
	  // Called after every texture is added, since loading works on the texture set built above.
	  Planet.load();
  }
  
  @Override
  public void drawFrame(GL10 gl)
  {
	if(bodies == null)
		return;
	float[] p = {0,0,0,1f};
	
    // Elapsed seconds, unscaled; the Sun spins with this value, while the planets use it after
    // dividing by timeScale.
    float time = (System.currentTimeMillis() - this.time) / 1000f;
    gl.glScalef(scale, scale, scale);
    
    //desenhando sun light on planets
    float[] lightPosition = {0,0,0,1};
    float[] ambientlight1 = {.3f,.3f,.3f,1};
    float[] diffuselight1 = {1f,1f,1f,1};
    float[] specularlight1 = {.6f,.6f,.6f,1};
    lightPosition[3] = 1f;
    // Six lights, two per axis: i=0 is +X, i=1 is −X, i=2 is +Y and so on, each at twice the Sun's
    // radius (28 for radius 14), so the Sun is lit from all sides.
    for(int i = 0; i<6; i++)
    {
      int k = i%2 == 0 ? +1 : -1;
      lightPosition[0]=lightPosition[1]=lightPosition[2]=0;
    	lightPosition[ (i / 2) % 3] = k * 2f*(float)bodies[0].getInformation().getRadius();
    	gl.glEnable(GL11.GL_LIGHT0+i);
    	gl.glLightfv(GL11.GL_LIGHT0+i, GL11.GL_POSITION,lightPosition,0);
    	gl.glLightfv(GL11.GL_LIGHT0+i, GL11.GL_AMBIENT, ambientlight1,0);
    	gl.glLightfv(GL11.GL_LIGHT0+i, GL11.GL_DIFFUSE,diffuselight1,0);
    	gl.glLightfv(GL11.GL_LIGHT0+i, GL11.GL_SPECULAR, specularlight1,0);
    }
    
    // setting view
    if (viewMode > 1) {
      // body indices per view mode: camera center and look-at target
      int[] origem = { 0,  0,   1,   2,   3,   4,   5 , 3  ,  3};
      // Both arrays are indexed by viewMode, so valid camera modes run from 2 to 8. Modes 2 to 6
      // orbit a body and look at it, while modes 7 and 8 orbit body 3 and look at the Sun.
      int[] dest   = { 0,  0,   1,   2,   3,   4,   5  ,0  ,  0};
      int ori = origem[viewMode];  //origen  cam to viewer
      int dst = dest[viewMode];   //body the camera looks at
      

      // Uses the scaled time that the planets are drawn with, so the camera target matches where
      // that body is rendered.
      double[] pm =  bodies[dst].getInformation().currentLocation(time / timeScale); 
      cam.setCenter(bodies[ori].getInformation());
      cam.rotationPeriod = bodies[ori].getInformation().getRotationPeriod() * 3;
      double[] pt = cam.currentLocation(time / timeScale);
      
      // Applies the same Y/Z swap as Planet; the up vector is −Y.
      GLU.gluLookAt(gl,
                    (float)pt[0], (float)pt[2], (float)pt[1],
                    (float)pm[0], (float)pm[2], (float)pm[1],
                    0f, -1f, 0f);
  
    } else {
      // Free view: steps back two unit distances (140 with the Context constructor), then yaws by
      // x and pitches by y.
      gl.glTranslatef(0,0,-unitDistance * 2f);
      gl.glRotatef(x, 0.0f, 1.0f, 0.0f);
      gl.glRotatef(y, 1.0f, 0.0f, 0.0f);
    }
    
    //Draw Stars
    gl.glColor4f(1, 1, 1, 0.5f);
    gl.glDisable(GL11.GL_LIGHTING);
    // Depth test is off so the stars never hide planets; it is turned back on before the planets
    // are drawn.
    gl.glDisable(GL11.GL_DEPTH_TEST);
    stars.position(0);
    gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
    gl.glEnable(GL11.GL_POINT_SMOOTH);
    gl.glEnable(GL11.GL_BLEND); /* enable blending */
    gl.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
    gl.glVertexPointer(3, GL10.GL_FLOAT, 0, stars);
    gl.glPointSize(2);
    // First half of the stars drawn at 2 px, second half at 1 px; with 600 stars that is 300 of
    // each.
    gl.glDrawArrays(GL10.GL_POINTS, 0, nStars/2);
    gl.glPointSize(1);
    gl.glDrawArrays(GL10.GL_POINTS, nStars/2, nStars/2);
    gl.glDisable(GL11.GL_BLEND); /* disable blending */
    gl.glDisable(GL11.GL_POINT_SMOOTH);
    gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
    
    //Draw Planets
    gl.glEnable(GL11.GL_DEPTH_TEST);
    gl.glEnable(GL11.GL_LIGHTING);
	
	gl.glPushMatrix();
		
    	gl.glMaterialf(GL10.GL_FRONT_AND_BACK, GL10.GL_SHININESS, 20);
    	gl.glEnable(GL11.GL_COLOR_MATERIAL);
    	
	    bodies[0].drawFrame(gl, time);
	    
    gl.glPopMatrix();
	    
    // The six Sun lights are switched off so the planets are lit only by the single point light at
    // the origin.
    for(int i = 0; i<6; i++)
    	gl.glDisable(GL11.GL_LIGHT0+i);

    gl.glEnable(GL11.GL_LIGHT0);
  	gl.glLightfv(GL11.GL_LIGHT0, GL11.GL_POSITION,p,0);
  	
    // From here time is in scaled units; with timeScale 4, 4 seconds advance the planets by one
    // unit (an Earth day).
    time = time / timeScale;
    
    // Starts at 1 because the Sun was already drawn above.
    for (int i = 1; i < bodies.length; i++) {
      bodies[i].drawFrame(gl, time);
    }
    
  }
  
  @Override
  public void setAngles(float x, float y, float z) {
    this.x = x;
    this.y = y;
  }
  
  public void showOrbit(boolean show) {
    if(bodies == null)
      return;
    for (Planet n : bodies) {
      n.setShowOrbit(show);
    }
  }

  public void setViewMode(int viewMode) {
    this.viewMode = viewMode;
  }

  public void setTimeMode(int timeMode) {
    // Time mode is in tenths: 10 gives 1.0 and 40 gives 4.0; larger values slow the planets.
    this.timeScale = (float)timeMode/10f;
  }

  public void setTime(long t) {
    // Moves the start point so that t milliseconds count as already elapsed; getTime reads that
    // value back.
    this.time = System.currentTimeMillis() - t;
  }
  
  public long getTime() {
    return System.currentTimeMillis() - time;
  }

}
