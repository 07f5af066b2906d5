package app.labels;

/**
 * An edge label model with discrete candidate positions (bits of RotatedLabelParameter
 * positions) at a distance from the edge, optionally rotated by an angle, turned along the
 * segment and flipped to stay upright.
 */
public class RotatedLabelModel implements app.core.Constraint
{
   private final int candidateMask;
   private boolean autoRotationEnabled;
   private boolean autoFlippingEnabled;
   private double angle;
   private double distance;
   private boolean positionRelativeToSegment;

   public RotatedLabelModel(int candidateMask)
   {
      this.candidateMask = candidateMask;
   }

   public int getCandidateMask()
   {
      return candidateMask;
   }

   public boolean isAutoRotationEnabled()
   {
      return autoRotationEnabled;
   }

   public void setAutoRotationEnabled(boolean autoRotationEnabled)
   {
      this.autoRotationEnabled = autoRotationEnabled;
   }

   public boolean isAutoFlippingEnabled()
   {
      return autoFlippingEnabled;
   }

   public void setAutoFlippingEnabled(boolean autoFlippingEnabled)
   {
      this.autoFlippingEnabled = autoFlippingEnabled;
   }

   public double getAngle()
   {
      return angle;
   }

   public void setAngle(double angle)
   {
      this.angle = angle;
   }

   public double getDistance()
   {
      return distance;
   }

   public void setDistance(double distance)
   {
      this.distance = distance;
   }

   public boolean isPositionRelativeToSegment()
   {
      return positionRelativeToSegment;
   }

   public void setPositionRelativeToSegment(boolean positionRelativeToSegment)
   {
      this.positionRelativeToSegment = positionRelativeToSegment;
   }
}
