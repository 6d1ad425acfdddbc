package rendavex.client.users;

import rendavex.client.servercaller.ServerCaller;
import rendavex.structures.datadesc.Password;
import rendavex.structures.datadesc.User;

/**
 * Spravce prihlaseneho uzivatele klienta. Dokud neni nikdo prihlasen, vraci getLoggedUser
 * prazdneho uzivatele (new User()), nikdy null. Heslo se sifruje na klientovi a znovu na serveru.
 */
public class UserMng {

    private static UserMng instance = null;
    /**
     * Never null: an empty User stands for nobody logged in.
     */
    private User loggedUser = new User();

    private UserMng() {
    }

    public static synchronized UserMng getInstance() {
        if (instance == null) {
            instance = new UserMng();
        }
        return instance;
    }

    public User getLoggedUser() {
        return loggedUser;
    }

    /** Prihlasi uzivatele; pri neuspechu zustava prihlaseni beze zmeny (chybu ukazal ServerCaller). */
    public boolean login(String userName, char[] password) {
        User user = ServerCaller.getInstance().loginUser(userName, Password.encryptPasswordOnClient(password));
        // loginUser returns null on failure; loggedUser stays unchanged.
        if (user == null) {
            return false;
        }
        loggedUser = user;
        return true;
    }

    public void logout() {
        // Resets to an empty User, not null, so getLoggedUser stays non-null.
        loggedUser = new User();
    }

    public boolean changePassword(char[] oldPassword, char[] newPassword) {
        // Before login this sends the empty User.
        return ServerCaller.getInstance().changePassword(loggedUser,
                Password.encryptPasswordOnClient(oldPassword), Password.encryptPasswordOnClient(newPassword));
    }

    /** @return id noveho uzivatele, nebo -1 */
    public int createUser(String userName) {
        return ServerCaller.getInstance().createUser(userName);
    }

    public boolean deleteUser(int userID) {
        return ServerCaller.getInstance().deleteUser(userID);
    }

    public boolean clearPassword(int userID) {
        return ServerCaller.getInstance().clearPassword(userID);
    }
}
