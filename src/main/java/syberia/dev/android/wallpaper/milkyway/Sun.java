/*
 * A fixed body at the origin: it always returns a shared zero vector, and its zero orbit period
 * stops Planet from drawing an orbit.
 */
package syberia.dev.android.wallpaper.milkyway;

public class Sun extends CelestialBody
{
	private static final double[] loc = new double[] {0,0,0};
	
    public Sun(double radius)
    {
		super(0, radius);
	}

	@Override
	public double[] currentLocation(double time)
	{
		return loc;
	}
	@Override
	public double getOrbitPeriod()
	{
		return 0;
	}

}
