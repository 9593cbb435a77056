// Stand-in for the project's forked JDAddressSelector City model: id and shown name, plus the fork's
// info and shopId the provider fills in.
package chihane.jdaddressselector.model;

public class City {
    public int id;
    public String name;
    public String info;
    public String shopId;

    @Override
    public String toString() {
        return name;
    }
}
