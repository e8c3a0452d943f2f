/*
 * Venus' orbital elements; its rotation period is longer than its orbit period, so it spins very
 * slowly in drawFrame.
 */
package syberia.dev.android.wallpaper.milkyway;

public class PlanetVenus extends CelestialBody
{
  public PlanetVenus(double distance, double radius)
  {
    super(distance, radius);

    eccentricity = 0.00677323;
    orbitPeriod = 224.701;
    ascendingNode = 1.3383305132010908;
    argPeriapsis = 2.2956835759598513;
    inclination = 0.05916666164260777;
    rotationPeriod = 243.02083333333334;
  }

}
