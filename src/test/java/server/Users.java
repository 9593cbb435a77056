package server;

/** Test data: an account opened on the shop's website, with a user name and no mobile. */
public final class Users {
    private static int next = 1;

    private Users() {
    }

    /** Adds the account with the password to the running stand-in server; returns its user name. */
    public static String webAccount(String password) {
        Server s = Server.running();
        Server.User u = new Server.User();
        u.id = s.users.size() + 1;
        u.username = "web" + System.nanoTime() % 100000 + "_" + next++;
        u.password = password;
        s.users.add(u);
        return u.username;
    }
}
