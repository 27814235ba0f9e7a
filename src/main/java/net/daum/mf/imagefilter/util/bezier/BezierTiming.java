/*
 * Builds a lookup table that maps x in [0,1] to y along a cubic Bezier curve, with one bucket per
 * step of 0.001 (1001 entries). buildWithControlPoints stores four control points and calls build.
 * build samples the curve, averages the y values that land in each x bucket, pins both ends to the
 * end control points' y, and fills the remaining empty buckets through fillValue. getValue then
 * rounds x to its bucket, so build must have run before getValue returns curve values rather than
 * the sentinel.
 */
package net.daum.mf.imagefilter.util.bezier;

import java.util.Vector;

/**
 * 베지어 타이밍 함수를 생성한다.
 */
public class BezierTiming {

	private Vector<Point2D> controlPoints;
	private Vector<Float> result = new Vector<Float>();

	/**
	 * Buckets per unit of x; the table holds this plus one entry so that both x=0 and x=1 get a
	 * slot.
	 */
	static int BEZIER_FIXED_FLOAT_BASE = 1000;
	/**
	 * Sentinel for a bucket with no value yet, tested by exact float equality.
	 */
	static float BEZIER_NOT_DEFINED = -100000000;

	public BezierTiming() {
		int size = BEZIER_FIXED_FLOAT_BASE + 1;
		for ( int i=0; i<size; i++ ) {
			result.add(BEZIER_NOT_DEFINED);
		}
	}
	
	/**
	 * Cubic Bernstein form: t=0 returns p1 and t=1 returns p4; at t=0.5 the weights are 1/8, 3/8,
	 * 3/8, 1/8.
	 */
	public static Point2D bezier4(Point2D p1, Point2D p2, Point2D p3, Point2D p4, double t)
	{
		double x = (1 - t) * (1 - t) * (1 - t) * p1.getX() + 3 * t * (1 - t) * (1 - t) * p2.getX() + 3 * t * t * (1 - t) * p3.getX() + t * t * t * p4.getX();
		double y = (1 - t) * (1 - t) * (1 - t) * p1.getY() + 3 * t * (1 - t) * (1 - t) * p2.getY() + 3 * t * t * (1 - t) * p3.getY() + t * t * t * p4.getY();

		return new Point2D((float)x,(float)y);
	}

	/**
	 * Reads controlPoints, which only buildWithControlPoints sets, so calling this first on a
	 * fresh instance has no points to sample.
	 */
	public void build() {

		int t = BEZIER_FIXED_FLOAT_BASE;
		int size = result.size();

		Vector< Vector<Double> > map = new Vector< Vector<Double> >();

		for ( int i=0; i<size; i++ ) {
			map.add( new Vector<Double>() );
		}
		double stepT = 1.0/t;
		int index = 0;
		// Each sample's x is truncated to a bucket, e.g. x=0.4567 goes to index 456; some buckets
		// get several samples and some get none, depending on how x spreads over t.
		for ( double f=0; f<=1.0f; f+=stepT ) {
			Point2D p = bezier4(controlPoints.get(0), controlPoints.get(1), controlPoints.get(2), controlPoints.get(3), f);
			index = (int)(p.getX()*BEZIER_FIXED_FLOAT_BASE);
			map.get(index).add((double)p.getY());
		}
		
		int valueCnt = 0;
		double valueSum = 0;
		
		for ( int i=0; i<size; i++ ) {
			Vector<Double> l = map.get(i);
			valueCnt = 0;
			valueSum = 0;
			
			for ( int j=0; j<l.size(); j++ ) {
				valueCnt++;
				valueSum += l.get(j);
			}
			// Buckets with no samples keep the sentinel and are filled afterwards.
			if ( valueCnt <= 0 ) continue;
			
			result.set(i,(float)(valueSum/valueCnt));
		}
		// Pinning both ends gives every interior gap a defined neighbour on each side, so
		// fillValue's outward search always stops inside the table.
		if ( result.get(0).floatValue() == BEZIER_NOT_DEFINED ) {
			result.set(0,controlPoints.get(0).getY());
		}
		if ( result.get(size-1).floatValue() == BEZIER_NOT_DEFINED ) {
			result.set(size-1,controlPoints.get(3).getY());
		}
		// Ascending order keeps the right-hand end of each gap the same, so values filled earlier
		// in a gap stay on the same straight line.
		for ( int i=0; i<size; i++ ) {
			if ( result.get(i).floatValue() == BEZIER_NOT_DEFINED ) {
				fillValue(i);
			}
		}
	}
	
	public void buildWithControlPoints(Point2D[] p, int count) {
		controlPoints = new Vector<Point2D>();
		for ( int i=0; i<count; i++ ) {
			controlPoints.add(p[i]);
		}
		build();
	}

	// 앞뒤로 정의된 값 사이에서 보간하여 빈 값을 채운다.
	public void fillValue(int i) {
		int s = 0, e = 0;
		
		if ( result.get(i).floatValue() == BEZIER_NOT_DEFINED ) {
			int size = result.size();
			if ( i < 0 || i >= size ) return;

			s = i;
			while ( --s>=0 && result.get(s).floatValue() == BEZIER_NOT_DEFINED ) {
				continue;
			}
	
			e = i;
			while ( ++e<size && result.get(e).floatValue() == BEZIER_NOT_DEFINED ) {
				continue;
			}
			// Clamps e when nothing defined lies to the right.
			if ( e>=size ) {
				e=size-1;
			}
			
			// Example: s=10 holds 0.2, e=13 holds 0.5, i=11 gives 0.2 + 0.3 * 1/3 = 0.3.
			int cnt = e-s;
			float gap = (result.get(e)-result.get(s));
			result.set(i, result.get(s)+gap*((float)(i-s)/cnt));
		}
	}
	
	public double getValue(double x) {
		int t = BEZIER_FIXED_FLOAT_BASE;
		// Rounds to the nearest bucket, e.g. x=0.4567 gives 457; anything above 1 is clamped to
		// the last entry.
		int index = (int)(Math.round(x*t));
		
		int size = result.size()-1;
		
		if ( index > size ) {
			index = size;
		}
		
		return result.get(index);
	}

	/**
	 * Returns the same bucket index that getValue reads for the same x.
	 */
	public int getXIndex(double x) {
		int t = BEZIER_FIXED_FLOAT_BASE;
		int index = (int)(Math.round(x*t));
		
		int size = result.size()-1;
		
		if ( index > size ) {
			index = size;
		}
		
		return index;
	}

	
}
