/*
 * Checked exception raised for unloaded models, unknown prefixes, null lookup URIs and failed
 * document creation; every constructor passes its arguments straight to Exception.
 */
package org.altavan.rdf.model.rdf;

public class RDFParserException extends Exception {

  private static final long serialVersionUID = 6348636806504215519L;

  public RDFParserException() {
    super();
  }

  public RDFParserException(String message) {
    super(message);
  }

  public RDFParserException(Throwable cause) {
    super(cause);
  }

  public RDFParserException(String message, Throwable cause) {
    super(message, cause);
  }

  public RDFParserException(String message, Throwable cause,
      boolean enableSuppression, boolean writableStackTrace) {
    super(message, cause, enableSuppression, writableStackTrace);
  }

}
