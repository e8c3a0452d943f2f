/*
 * Mars' orbital elements set over the defaults; because SolarSystem's time unit matches Earth's
 * rotation period of 1, Mars turns roughly once per unit.
 */
package syberia.dev.android.wallpaper.milkyway;

public class PlanetMars extends CelestialBody
{
  public PlanetMars(double distance, double radius)
  {
    super(distance, radius);
    
    eccentricity = 0.0935;
    orbitPeriod = 686.98;
    ascendingNode = 0.8653087613317094;
    argPeriapsis =  5.865019079167462;
    inclination = 0.03228859116189509;
	
    // A day on Mars lasts 1.029 Earth days.
    rotationPeriod = 1.029;
  }
  
}
