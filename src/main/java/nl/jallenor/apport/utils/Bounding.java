/*
 * Holds up to five arbitrary objects in numbered slots, any of which may be null. Objects can be
 * looked up by value or fetched by slot name.
 */
package nl.jallenor.apport.utils;

public class Bounding {

    private Object first;
    private Object second;
    private Object third;
    private Object fourth;
    private Object fifth;

    public Bounding(Object first, Object second, Object third, Object fourth, Object fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /**
     * Checks the slots in order using equals on the stored object. Null slots are skipped, so
     * contains(null) is always false.
     */
    public Boolean contains(Object object) {
        if(first != null && first.equals(object)) return true;
        if(second != null && second.equals(object)) return true;
        if(third != null && third.equals(object)) return true;
        if(fourth != null && fourth.equals(object)) return true;

        return fifth != null && fifth.equals(object);
    }

    /**
     * Returns the name of the earliest matching slot, so if the same object sits in second and
     * fourth the answer is second. No match gives null.
     */
    public String whichOne(Object object) {
        if(first != null && first.equals(object)) return "first";
        if(second != null && second.equals(object)) return "second";
        if(third != null && third.equals(object)) return "third";
        if(fourth != null && fourth.equals(object)) return "fourth";
        if(fifth != null && fifth.equals(object)) return "fifth";

        return null;
    }

    // Looks a slot up by the names that whichOne returns
    public Object getObjectByName(String name) {
        // name must not be null, since equals is called on it. An unknown name returns null, the
        // same result as an empty slot.
        if(name.equals("first")) return first;
        if(name.equals("second")) return second;
        if(name.equals("third")) return third;
        if(name.equals("fourth")) return fourth;
        if(name.equals("fifth")) return fifth;

        return null;
    }

    public Object getFirst() {
        return first;
    }

    public void setFirst(Object first) {
        this.first = first;
    }

    public Object getSecond() {
        return second;
    }

    public void setSecond(Object second) {
        this.second = second;
    }

    public Object getThird() {
        return third;
    }

    public void setThird(Object third) {
        this.third = third;
    }

    public Object getFourth() {
        return fourth;
    }

    public void setFourth(Object fourth) {
        this.fourth = fourth;
    }

    public Object getFifth() {
        return fifth;
    }

    public void setFifth(Object fifth) {
        this.fifth = fifth;
    }
}
