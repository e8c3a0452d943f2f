/*
 * Earth's orbital elements, plus a Moon that uses Earth as its center so its position is offset by
 * Earth's each time.
 */
package syberia.dev.android.wallpaper.milkyway;

public class PlanetEarth extends CelestialBody
{
	private CelestialBody moon;
	public PlanetEarth(double distance, double radius)
	{
		super(distance, radius);

		eccentricity = 0.01671022;
		orbitPeriod = 365.242;
		ascendingNode = -0.19653524388177426;
		argPeriapsis = 1.7967674211761815;
		inclination = 0.0;
		rotationPeriod = 1;

		// Moon orbits at three Earth radii and is a quarter of Earth's size. It keeps the default
		// rotationPeriod, since Moon never sets one.
		moon = new Moon(this, radius * 3.0  , radius / 4.0);
	}
	public CelestialBody getSatellite()
	{
		return moon;
	}
	
	protected class Moon extends CelestialBody
	{
		public Moon(CelestialBody parent,  double distance, double radius)
		{
			super(parent, distance, radius);

			eccentricity = 0.0549;
			orbitPeriod = 27.3217;
			ascendingNode = 0.0;
			argPeriapsis = 0.0;
			inclination = (5.0 * Math.PI / 180.0);
		}
	}

}
