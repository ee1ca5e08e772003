/*
 * Stand-in for GraphView 3.x's GraphViewSeries: the served GraphView 4.x has another API under the
 * same class names (see README). A list of points with its line style.
 */
package com.jjoe64.graphview;

import com.jjoe64.graphview.GraphView.GraphViewData;

public class GraphViewSeries {

	public static class GraphViewSeriesStyle {
		public int color;
		public int thickness;

		public GraphViewSeriesStyle(int color, int thickness) {
			this.color = color;
			this.thickness = thickness;
		}
	}

	final GraphViewSeriesStyle style;
	private final GraphViewData[] values;

	/**
	 * The description is dropped; GraphView 3.x shows it in the legend.
	 */
	public GraphViewSeries(String description, GraphViewSeriesStyle style, GraphViewData[] values) {
		this.style = style;
		this.values = values;
	}

	public GraphViewData[] getValues() {
		return values;
	}
}
