package rendavex.client.forms.items.active;

/**
 * Polozka, jejiz hodnotu lze overit (maska validace); pri chybe se ukaze text a vrati se fokus.
 */
public interface IValidable {

    /**
     * A false result means getValidationText should be shown and focus returned through setFocus.
     */
    public boolean validateValue();

    public String getValidationText();

    public void setFocus();
}
