/*
 * Holds a start and end time plus a scale and rotation pair as plain mutable fields; scale and
 * rotation have getters, while the two times have setters only.
 */
package model;

public class Geometry {
    public long startTime;
    public long endTime;
    public double scale;
    public double rotation;

    public double getScale() { return scale; }
    public double getRotation() { return rotation; }

    public void setEndTime(long endTime) { this.endTime = endTime; }

    public void setStartTime(long startTime) { this.startTime = startTime; }

    public void setScale(double scale) { this.scale = scale; }

    public void setRotation(double rotation) { this.rotation = rotation; }
}
