/*
 * Jupiter's orbital elements, overwriting the base defaults; its rotation period is a fraction of
 * one time unit, so it spins fast.
 */
package syberia.dev.android.wallpaper.milkyway;

public class PlanetJupiter extends CelestialBody
{
	public PlanetJupiter(double distance, double radius)
	{
		super(distance, radius);

		eccentricity = 0.0489;
		
		orbitPeriod = 4332.59;
		ascendingNode = 1.755035900629296;
		
		argPeriapsis =  0.2575032598453654; 
		
		inclination =0.022781782726281983;

		rotationPeriod = 0.41357916666666666;
	}

}
