/*
 * Plain holder of five string fields with a getter and setter each. Every field stays null until
 * its setter runs, and nothing checks or relates the values.
 */
package app.model.data;

public class PackInfoModel {
    public String first;
    public String second;
    public String third;
    public String fourth;
    public String fifth;


    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getThird() {
        return third;
    }

    public void setThird(String third) {
        this.third = third;
    }

    public String getFourth() {
        return fourth;
    }

    public void setFourth(String fourth) {
        this.fourth = fourth;
    }

    public String getFifth() {
        return fifth;
    }

    public void setFifth(String fifth) {
        this.fifth = fifth;
    }
}
