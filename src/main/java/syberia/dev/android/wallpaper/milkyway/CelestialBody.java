/*
 * Computes where a body sits at a given time from its Keplerian orbital elements. Mean anomaly
 * feeds a Newton solve for the eccentric anomaly, which gives the true anomaly, the orbital
 * distance and finally X/Y/Z coordinates. When a center body is set, its position at the same time
 * is added, so moons follow their planet. Subclasses only overwrite the protected elements in
 * their constructors.
 */
package syberia.dev.android.wallpaper.milkyway;

public class CelestialBody
{
  //Valores dos elementos orbitais.
  protected double semiMajorAxis;
  /**
   * These defaults stay in effect for any body built as a plain CelestialBody, such as the second
   * entry in SolarSystem's list, and for any element a subclass does not overwrite.
   */
  protected double eccentricity = 0.20563;
  protected double orbitPeriod = 87.9691;
  protected double ascendingNode = 0.8435350807813794;
  protected double argPeriapsis = 1.3518700794063618;
  protected double inclination = 0.12217304763960307;
  protected double rotationPeriod = 58.646;

  private double radius;
  
  private CelestialBody center = null; //Planeta central
  /**
   * The same array is filled and returned on every call, so each call overwrites the previous
   * result; copy it before calling again if both values are needed.
   */
  private double[] location = new double[3]; //localização do planeta em X Y Z

  public CelestialBody(double semiMajorAxis, double radius) {
    this.semiMajorAxis = semiMajorAxis;  //distancia referencia do planeta no centro 
    this.radius = radius; //raio do planeta em relação a sua distância
  }

  public CelestialBody(CelestialBody center, double semiMajorAxis, double radius) {
    this.semiMajorAxis = semiMajorAxis;  //distancia referencia do planeta no centro 
    this.radius = radius; //raio do planeta em relação a sua distância
    this.center = center;
  }
  
  
  public double[] currentLocation(double time)
  {
    double eccAnomaly = eccentricAnomaly(time); //eccentric anomaly
    // Worked example: at half an orbit the eccentric anomaly is π, tan(π/2) is huge, atan gives
    // about π/2, so the true anomaly is about π, the far point of the orbit.
    double trueAnomaly = 2 * Math.atan( Math.sqrt( (1 + eccentricity) / (1 - eccentricity) ) * Math.tan( eccAnomaly / 2 ) );
    // Orbit radius at that angle: with a true anomaly of π this is a(1−e²)/(1−e) = a(1+e), the
    // farthest distance.
    double distance = semiMajorAxis * (1 - eccentricity * eccentricity) / (1 + eccentricity * Math.cos(trueAnomaly));
    location[0] = distance * (Math.cos(ascendingNode) * Math.cos(argPeriapsis + trueAnomaly) - Math.sin(ascendingNode) * Math.sin(argPeriapsis + trueAnomaly) * Math.cos(inclination));
    location[1] = distance * (Math.sin(ascendingNode) * Math.cos(argPeriapsis + trueAnomaly) + Math.cos(ascendingNode) * Math.sin(argPeriapsis + trueAnomaly) * Math.cos(inclination));
    location[2] = distance * Math.sin(inclination) * Math.sin(argPeriapsis + trueAnomaly);
    // The center is asked for its location at the same time, which recurses up a chain of centers;
    // the center's result is read right away, before its shared array could be overwritten.
    if (center != null)
	{
	  double[] cl = center.currentLocation(time);
	  location[0] += cl[0];
	  location[1] += cl[1];
	  location[2] += cl[2];
	}
    return location;
  }

  public double getRadius() {
    return radius;
  }
  
  public double getOrbitPeriod() {
    return orbitPeriod;
  }
  
  private double eccentricAnomaly(double time)
  {
    double meanAnomaly = meanAnomaly(time);
    double eAnomaly = meanAnomaly; // initial estimate
    // Solves M = E − e·sin E. Three steps from E = M are enough for small eccentricities; at M = π
    // the sine term is 0, so E stays π.
    for (int i = 0; i < 3; ++i) { // Newton iteration on Kepler's equation, 3 times
      double e1 = meanAnomaly + eccentricity * Math.sin(eAnomaly) - eAnomaly;
      double e2 = eccentricity * Math.cos(eAnomaly) - 1;
      eAnomaly = eAnomaly - (e1 / e2);
    }
    return eAnomaly;
  }
  
  private double meanAnomaly(double time)
  {
    // Grows linearly with time, reaching 2π after one orbitPeriod. For example, time 43.98 with
    // period 87.9691 gives π.
    return 2 * Math.PI * (time / orbitPeriod);
  }

  public CelestialBody getSatellite() {
    return null;
  }
  
  public double getRotationPeriod() {
    return rotationPeriod;
  }

  public CelestialBody getCenter() {
    return center;
  }
  public void setCenter(CelestialBody center) {
    this.center = center;
  }
  
  

}
