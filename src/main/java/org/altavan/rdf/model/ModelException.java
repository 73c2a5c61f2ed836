package org.altavan.rdf.model;

/**
 * This is the checked exception for a document that cannot be created or given its language.
 */
public class ModelException extends Exception {

  private static final long serialVersionUID = 1L;

  public ModelException(String message) {
    super(message);
  }

}
