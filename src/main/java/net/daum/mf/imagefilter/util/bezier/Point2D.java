/*
 * Holds a mutable float point, or vector, with helpers for vector arithmetic, angle measurement
 * and line intersection. The point (-100000000, -100000000) from UNDEFINED serves as the "no
 * result" value. The intersection methods return it when there is no intersection, and isUndefined
 * and hasIntersectionPoint detect it by exact equality. The three-point angle methods first shift
 * pickPoint and nextPoint by subtracting startPoint (moveToOriginPoint), then measure the angle
 * between the two resulting vectors. The angle and intersection methods never read this instance's
 * own coordinates.
 */
package net.daum.mf.imagefilter.util.bezier;

import java.util.Vector;

/**
 * 
 * 2D 포인트 
 * 
 */
public class Point2D {
	private float x=0;
	private float y=0;
	
	public Point2D(float x, float y) {
		this.x = x;
		this.y = y;
	}
	
	/**
	 * Creates a new instance on each call, so callers compare with isUndefined rather than by
	 * reference.
	 */
	public static Point2D UNDEFINED() {
		return new Point2D(-100000000f,-100000000f);
	}
	public static Point2D ZERO() {
		return new Point2D(0.0f,0.0f);
	}
	
	/**
	 * Scales this point in place to unit length and returns a copy. For a zero-length point the
	 * float division gives infinite or NaN coordinates.
	 */
	public Point2D Normalize() {
		float inverse = 1.0f/length();
		x *= inverse;
		y *= inverse;
		return new Point2D(x,y);
	}
	
	public Point2D addPoint(Point2D p) {
		return new Point2D(this.x+p.getX(),this.y+p.getY());
	}
	
	/**
	 * Normalizes both vectors and takes acos of their dot product, giving an unsigned 0–180 angle
	 * in whole degrees. Zero lengths are replaced by a tiny value to avoid dividing by zero. If
	 * the first unit vector's x exceeds the second's, the result becomes 360 minus that angle.
	 * Example: (1,0) and (0,1) have dot 0, so 90; since 1 > 0 the result is 270.
	 */
	public float getDegreeAngleFromArcCalc(Point2D vector1,Point2D vector2)
	{
		float deg = 0;
		Point2D vec1Tmp = vector1;
		Point2D vec2Tmp = vector2;
		float angleDir = 0;
		
		float dir1 = vec1Tmp.getX();
		float dir2 = vec2Tmp.getX();
		float dir3 = vec1Tmp.getY();
		float dir4 = vec2Tmp.getY();
		float len1 = (float)Math.sqrt((vec1Tmp.getX()*vec1Tmp.getX())+(vec1Tmp.getY()*vec1Tmp.getY()));
		float len2 = (float)Math.sqrt((vec2Tmp.getX()*vec2Tmp.getX())+(vec2Tmp.getY()*vec2Tmp.getY()));
		
		if(len1 == 0.0f){	len1 = 0.0000001f;	}
		if(len2 == 0.0f){	len2 = 0.0000001f;	}
		
		dir1 = vec1Tmp.getX() / len1;
		dir3 = vec1Tmp.getY() / len1;
		dir2 = vec2Tmp.getX() / len2;
		dir4 = vec2Tmp.getY() / len2;
		
		// The int cast truncates, e.g. 89.9 degrees becomes 89.
		deg = (int)(Math.acos(dir1*dir2 + dir3*dir4) * 180 / Math.PI); 

		if(dir1>dir2) 
			angleDir = 360 - deg;
		else
			angleDir = deg;
		
		return angleDir;
	}
	
	public float getDegreeAngleFromThreePoints(Point2D startPoint, Point2D pickPoint, Point2D nextPoint)
	{
		Vector<Point2D> resultVector = this.moveToOriginPoint(startPoint, pickPoint, nextPoint);
        
		return getDegreeAngleFromArcCalc(resultVector.get(0), resultVector.get(1));
	}
	
	/**
	 * Intersects the two infinite lines. An absolute denominator of 0.1 or less counts as
	 * parallel, so the cutoff depends on the segment lengths. Example: (0,0)-(2,0) against
	 * (1,-1)-(1,1) gives m=(1,-1,1,1), k=(-2,0), denom 4 and cross product 2. That yields x = 0 +
	 * 2*2/4 = 1 and y = 0, so the point is (1,0).
	 */
	public Point2D getIntersectPointLine(Point2D line1_Point1, Point2D line1_Point2, Point2D line2_Point1, Point2D line2_Point2)
	{
         float x1, y1, x2, y2, x3, y3, x4, y4;

         x1 = line1_Point1.getX();
         y1 = line1_Point1.getY();
         x2 = line1_Point2.getX();
         y2 = line1_Point2.getY();

         x3 = line2_Point1.getX();
         y3 = line2_Point1.getY();
         x4 = line2_Point2.getX();
         y4 = line2_Point2.getY();

         float m1 = x3 - x1;
         float m2 = y3 - y1;
         float m3 = x4 - x1;
         float m4 = y4 - y1;

         float k1 = -(x2 - x1);
         float k2 = -(y2 - y1);

         float denom = (m2 - m4) * k1 - (m1 - m3) * k2;
		
         if ( Math.abs(denom) <= 0.1f ) {
        	 return Point2D.UNDEFINED();
         } else {
        	 return new Point2D(x1 - k1*(m1*m4 - m2*m3)/denom, y1 - k2*(m1*m4 - m2*m3)/denom);
         }
}
	
	/**
	 * ua and ub are the fractional positions of the crossing along each segment, and values
	 * outside [0,1] mean the segments don't meet. Only an exactly zero denominator counts as
	 * parallel here. Example: with the same segments as getIntersectPointLine, denom=4 and
	 * ua=ub=0.5, giving (1,0).
	 */
	public Point2D getIntersectPointLineSegment(Point2D line1_Point1, Point2D line1_Point2, Point2D line2_Point1, Point2D line2_Point2)
	{
        double denom = (line2_Point2.getY()-line2_Point1.getY())*(line1_Point2.getX()-line1_Point1.getX()) -
                       (line2_Point2.getX()-line2_Point1.getX())*(line1_Point2.getY()-line1_Point1.getY());
        
        if ( denom == 0.0 ) return Point2D.UNDEFINED();

        double ua = ((line2_Point2.getX()-line2_Point1.getX())*(line1_Point1.getY()-line2_Point1.getY()) -
                     (line2_Point2.getY()-line2_Point1.getY())*(line1_Point1.getX()-line2_Point1.getX()))/denom;
        
        double ub = ((line1_Point2.getX()-line1_Point1.getX())*(line1_Point1.getY()-line2_Point1.getY()) -
                     (line1_Point2.getY()-line1_Point1.getY())*(line1_Point1.getX()-line2_Point1.getX()))/denom;
        
        if ( ua < 0 || ua > 1 ||
        	 ub < 0 || ub > 1 )
        	return Point2D.UNDEFINED();
        
        
        // A crossing at both segments' first points is reported as no intersection.
        if ( ua == 0 && ub ==0 ) {
        	return Point2D.UNDEFINED();
        }
        
        return new Point2D((float)(line1_Point1.getX() + ua*(line1_Point2.getX()-line1_Point1.getX())),(float)(line1_Point1.getY() + ua*(line1_Point2.getY()-line1_Point1.getY())));
	}

	/**
	 * Works like the degree version without truncation; the result runs from 0 to 2π, using 2π
	 * minus the angle when the first unit x is larger.
	 */
	public float getRadianAngleFromArcCalc(Point2D vector1,Point2D vector2)
	{
		float deg = 0;
		Point2D vec1Tmp = vector1;
		Point2D vec2Tmp = vector2;
		float angleDir = 0;
		
		float dir1 = vec1Tmp.getX();
		float dir2 = vec2Tmp.getX();
		float dir3 = vec1Tmp.getY();
		float dir4 = vec2Tmp.getY();
		float len1 = (float)Math.sqrt((vec1Tmp.getX()*vec1Tmp.getX())+(vec1Tmp.getY()*vec1Tmp.getY()));
		float len2 = (float)Math.sqrt((vec2Tmp.getX()*vec2Tmp.getX())+(vec2Tmp.getY()*vec2Tmp.getY()));
		
		if(len1 == 0.0f){	len1 = 0.0000001f;	}
		if(len2 == 0.0f){	len2 = 0.0000001f;	}
		
		dir1 = vec1Tmp.getX() / len1;
		dir3 = vec1Tmp.getY() / len1;
		dir2 = vec2Tmp.getX() / len2;
		dir4 = vec2Tmp.getY() / len2;
		
		deg = (float)Math.acos(dir1*dir2 + dir3*dir4); 

		if(dir1>dir2) 
			angleDir = (float)(2*Math.PI - deg);
		else
			angleDir = deg;
		
		return angleDir;
	}

	public float getRadianAngleFromThreePoints(Point2D startPoint, Point2D pickPoint, Point2D nextPoint) {

		Vector<Point2D> resultVector = this.moveToOriginPoint(startPoint, pickPoint, nextPoint);
        
		return getRadianAngleFromArcCalc(resultVector.get(0), resultVector.get(1));
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	/**
	 * Any UNDEFINED input counts as no intersection; otherwise only finite segments are tested.
	 */
	public boolean hasIntersectionPoint( Point2D line1_Point1, Point2D line1_Point2, Point2D line2_Point1, Point2D line2_Point2 ) {
		if ( line1_Point1.isUndefined() || line1_Point2.isUndefined() || line2_Point1.isUndefined() || line2_Point2.isUndefined() ) {
			return false;
		}
		Point2D point = getIntersectPointLineSegment(line1_Point1,line1_Point2,line2_Point1,line2_Point2);

		if ( point.isUndefined() ) {
			return false;
		}
		return true;
	}
	

	/**
	 * Exact float comparison, so results of arithmetic may not match a value that is expected to
	 * be equal.
	 */
	public boolean isEqual(Point2D p) {
		return (x==p.getX() && y==p.getY());
	}

	/**
	 * Uses the 0–360 degree value, so a small turn reported as 360 minus the angle falls outside
	 * the range.
	 */
	public boolean isPointsInTheDegreeAngleRange(float degreeRange, Point2D startPoint, Point2D pickPoint, Point2D nextPoint) {
		Vector<Point2D> resultVector = this.moveToOriginPoint(startPoint, pickPoint, nextPoint);
        
		return (Math.abs(getDegreeAngleFromArcCalc(resultVector.get(0), resultVector.get(1))) < degreeRange ) ? true: false;
	}

	public boolean isUndefined() {
		return isEqual(Point2D.UNDEFINED());
	}

	public boolean isZero() {
		return isEqual(Point2D.ZERO());
	}

	public float length() {
		return (float)Math.sqrt(lengthSquared());
	}

	public float lengthSquared() {
		return (x*x+y*y);
	}

	/**
	 * Both vectors are relative to startPoint, so the measured angle sits at startPoint, not at
	 * pickPoint.
	 */
	public Vector<Point2D> moveToOriginPoint(Point2D startPoint, Point2D pickPoint, Point2D nextPoint) {
		Vector<Point2D> _result = new Vector<Point2D>();
		
		_result.add(pickPoint.addPoint(new Point2D(-startPoint.getX(),-startPoint.getY())));
		_result.add(nextPoint.addPoint(new Point2D(-startPoint.getX(),-startPoint.getY())));
		
		return _result;
	}

	/**
	 * Returns this same instance for s=1 rather than a copy. An UNDEFINED point stays UNDEFINED
	 * instead of being scaled.
	 */
	public Point2D scale(float s) {
		if ( s == 1.0f ) {
			return this;
		}
		
		if ( isUndefined() ) {
			return Point2D.UNDEFINED();
		}
		
		return new Point2D(x*s,y*s);
	}
}
