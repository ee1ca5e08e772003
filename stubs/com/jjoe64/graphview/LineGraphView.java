/*
 * Stand-in for GraphView 3.x's LineGraphView: the served GraphView 4.x has another API under the
 * same class names (see README). It draws each series as a line through its points, scaled to the
 * view, in the series style's colour and thickness.
 */
package com.jjoe64.graphview;

import android.content.Context;
import android.graphics.Canvas;

public class LineGraphView extends GraphView {

	public LineGraphView(Context context, String title) {
		super(context, title);
	}

	@Override
	protected void drawSeries(Canvas canvas, GraphViewSeries serie, float left, float top,
			float width, float height, double minX, double diffX, double minY, double diffY) {
		paint.setColor(serie.style.color);
		paint.setStrokeWidth(serie.style.thickness);
		float lastX = 0, lastY = 0;
		GraphViewData[] values = serie.getValues();
		for (int i = 0; i < values.length; i++) {
			float x = left + (float) ((values[i].valueX - minX) / diffX * width);
			float y = top + height - (float) ((values[i].valueY - minY) / diffY * height);
			if (i > 0) canvas.drawLine(lastX, lastY, x, y, paint);
			else canvas.drawCircle(x, y, serie.style.thickness, paint);
			lastX = x;
			lastY = y;
		}
	}
}
