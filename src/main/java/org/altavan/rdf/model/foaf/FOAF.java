/*
 * A ModelDocument fixed to the Vocabularies.FOAF namespace URI, adding nothing but a no-argument
 * constructor.
 */
package org.altavan.rdf.model.foaf;

import java.io.IOException;

import org.altavan.rdf.model.ModelException;
import org.altavan.rdf.model.rdf.ModelDocument;
import org.altavan.rdf.model.rdf.Vocabularies;

/**
 * Friend of a Friend model.
 */
public class FOAF extends ModelDocument {

  public FOAF() throws IOException, ModelException {
    // Exceptions propagate from here uncaught.
    super(Vocabularies.FOAF.getURI());
  }
}
