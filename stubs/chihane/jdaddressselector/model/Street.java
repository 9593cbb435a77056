// Stand-in for JDAddressSelector's Street model: an id the provider knows it by and the name shown.
package chihane.jdaddressselector.model;

public class Street {
    public int id;
    public String name;

    @Override
    public String toString() {
        return name;
    }
}
