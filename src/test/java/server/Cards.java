package server;

/** Test data: a fresh member card on the running stand-in server, bound to a registered user. */
public final class Cards {
    private static int next = 1000;

    private Cards() {
    }

    /** A new card (state 3 normal, 2 expired) with the mobile as its reserved number; returns it. */
    public static String add(String mobile, int state) {
        Server.MCard c = new Server.MCard();
        c.cardNum = "88100" + (next++) + mobile.substring(8);
        c.mobile = mobile;
        c.userName = "测试" + mobile.substring(7);
        c.expiry = state == 2 ? "2020-01-31" : "2031-01-31";
        c.favamt = "12.50";
        c.state = state;
        Server.running().cat.cards.add(c);
        return c.cardNum;
    }

    /** A new card of the given state bound to the registered user with the mobile. */
    public static String bind(String mobile, int state) {
        String num = add(mobile, state);
        Server s = Server.running();
        Server.User u = s.byMobile(mobile);
        s.card(num).owner = u.id;
        u.cardNum = num;
        u.memberLevel = state == 2 ? 3 : 1;
        return num;
    }

    /** Changes a card's state on the server, as its office would (3 normal, 2 expired). */
    public static void setState(String num, int state) {
        Server.running().card(num).state = state;
    }
}
