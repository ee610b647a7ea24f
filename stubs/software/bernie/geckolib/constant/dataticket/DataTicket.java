// Stand-in for GeckoLib's DataTicket: a named key for render data of one type.
package software.bernie.geckolib.constant.dataticket;

public final class DataTicket<D> {
    private final String id;

    private DataTicket(String id) {
        this.id = id;
    }

    public static <D> DataTicket<D> create(String id, Class<? extends D> objectType) {
        return new DataTicket<>(id);
    }

    @Override
    public String toString() {
        return this.id;
    }
}
