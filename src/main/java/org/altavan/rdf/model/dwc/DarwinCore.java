/*
 * A ModelDocument bound to the Vocabularies.DARWIN_CORE_TERMS namespace URI, with no state of its
 * own.
 */
package org.altavan.rdf.model.dwc;

import java.io.IOException;

import org.altavan.rdf.model.ModelException;
import org.altavan.rdf.model.rdf.ModelDocument;
import org.altavan.rdf.model.rdf.Vocabularies;

/**
 * Darwin Core terms model.
 */
public class DarwinCore extends ModelDocument {

  public DarwinCore() throws IOException, ModelException {
    // Failures surface from the superclass constructor.
    super(Vocabularies.DARWIN_CORE_TERMS.getURI());
  }
}
