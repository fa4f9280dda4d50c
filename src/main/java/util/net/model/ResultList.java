package util.net.model;

import java.util.ArrayList;

/**
 * The entries of one list a {@link ResourceLoader} filled.
 */
public class ResultList<T> extends ArrayList<T> {
}
