package util.pin;

import java.util.Hashtable;
import java.util.List;

/**
 * The public data kept with a secret: its code, token, label, list entries and named parameters.
 */
abstract class AbstractSecretStore {
    protected String value;
    private String name;
    private String url;
    private String token;
    private String hint;
    private String prefix;
    private String suffix;
    private String title;
    private String description;
    private String label5;
    private String label;
    private List entries;
    private Hashtable<String, String> params = new Hashtable<>();

    public void setCode(String code) {
        this.value = code;
    }

    public String getCode() {
        return value;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getHint() {
        return hint;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getLabel5() {
        return label5;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public List getEntries() {
        return entries;
    }

    public void setEntries(List entries) {
        this.entries = entries;
    }

    public Hashtable getParams() {
        return params;
    }

    public void setParams(Hashtable params) {
        this.params = params;
    }

    /** Keeps a named parameter. */
    public void setPair(String label, String code) {
        params.put(label, code);
    }

    /** The parameter kept under the name, else the name itself. */
    public String transform(String value) {
        String mapped = params.get(value);
        return mapped != null ? mapped : value;
    }
}
