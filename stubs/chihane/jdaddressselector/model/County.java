// Stand-in for JDAddressSelector's County model: an id the provider knows it by and the name shown.
package chihane.jdaddressselector.model;

public class County {
    public int id;
    public String name;

    @Override
    public String toString() {
        return name;
    }
}
