/*
 * Holds a labelled, unit-tagged running total. Values are added one at a time with addToTotal,
 * then computeAverage divides the total by a count the caller gives and stores the result in
 * average.
 */
package app.metrics;

public class Metric {

    public String label = "";
    public String unit = "";
    public float total = 0.0f;
    public float average = 0.0f;


    public void addToTotal(float value) {
        total = total + value;
    }

    public void computeAverage(int size) {
        average = total / size;
    }

    public String getUnit() {
        return unit;
    }

    public float getAverage() {
        return average;
    }

    public String getLabel() {
        return label;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
