/*
 * Stand-in for GraphView 3.x's GraphView: the served GraphView 4.x has another API under the same
 * class names (see README). A small view that holds a title and its series; LineGraphView draws
 * them.
 */
package com.jjoe64.graphview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class GraphView extends View {

	public static class GraphViewData {
		public final double valueX;
		public final double valueY;

		public GraphViewData(double valueX, double valueY) {
			this.valueX = valueX;
			this.valueY = valueY;
		}
	}

	protected final Paint paint = new Paint();
	private final String title;
	private final List<GraphViewSeries> series = new ArrayList<GraphViewSeries>();

	public GraphView(Context context, String title) {
		super(context);
		this.title = title;
	}

	public void addSeries(GraphViewSeries serie) {
		series.add(serie);
		invalidate();
	}

	/**
	 * Ignored here; GraphView 3.x lets the user zoom and scroll when true.
	 */
	public void setScalable(boolean scalable) {
	}

	public String getTitle() {
		return title;
	}

	public List<GraphViewSeries> getSeries() {
		return series;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float border = 40;
		paint.reset();
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
		paint.setTextSize(border / 2);
		canvas.drawText(title, border, border / 2 + 10, paint);

		// One scale for all series, so that they can be compared.
		double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE;
		double minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
		for (GraphViewSeries s : series) {
			for (GraphViewData d : s.getValues()) {
				minX = Math.min(minX, d.valueX);
				maxX = Math.max(maxX, d.valueX);
				minY = Math.min(minY, d.valueY);
				maxY = Math.max(maxY, d.valueY);
			}
		}
		if (minX > maxX) return;
		float left = border, top = border, width = getWidth() - 2 * border, height = getHeight() - 2 * border;
		paint.setColor(Color.GRAY);
		canvas.drawLine(left, top + height, left + width, top + height, paint);
		canvas.drawLine(left, top, left, top + height, paint);
		canvas.drawText(String.valueOf(maxY), 2, top, paint);
		canvas.drawText(String.valueOf(minY), 2, top + height, paint);
		double diffX = maxX - minX == 0 ? 1 : maxX - minX;
		double diffY = maxY - minY == 0 ? 1 : maxY - minY;
		for (GraphViewSeries s : series) {
			drawSeries(canvas, s, left, top, width, height, minX, diffX, minY, diffY);
		}
	}

	protected abstract void drawSeries(Canvas canvas, GraphViewSeries serie, float left, float top,
			float width, float height, double minX, double diffX, double minY, double diffY);
}
