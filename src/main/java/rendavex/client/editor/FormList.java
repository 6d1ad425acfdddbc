package rendavex.client.editor;

/**
 * Seznam formularu editoru; Aplication ho pouze vytvari, otevrene formulare drzi Aplication.e_Forms.
 */
public class FormList {
}
