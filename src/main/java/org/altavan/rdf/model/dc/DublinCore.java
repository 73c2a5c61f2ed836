/*
 * Fixes a ModelDocument to the Vocabularies.DUBLIN_CORE_TERMS namespace; only the constructor is
 * added.
 */
package org.altavan.rdf.model.dc;

import java.io.IOException;

import org.altavan.rdf.model.ModelException;
import org.altavan.rdf.model.rdf.ModelDocument;
import org.altavan.rdf.model.rdf.Vocabularies;

/**
 * Dublin Core terms model.
 */
public class DublinCore extends ModelDocument {

  public DublinCore() throws IOException, ModelException {
    // Either checked exception comes from this superclass call, uncaught.
    super(Vocabularies.DUBLIN_CORE_TERMS.getURI());
  }
}
