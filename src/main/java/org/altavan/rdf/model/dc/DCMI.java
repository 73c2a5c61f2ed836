/*
 * Ties a ModelDocument to the namespace URI in Vocabularies.DUBLIN_CORE_METADATA_INITIATIVE,
 * adding no fields or methods of its own.
 */
package org.altavan.rdf.model.dc;

import java.io.IOException;

import org.altavan.rdf.model.ModelException;
import org.altavan.rdf.model.rdf.ModelDocument;
import org.altavan.rdf.model.rdf.Vocabularies;

/**
 * Dublin Core Metadata Initiative types model.
 */
public class DCMI extends ModelDocument {

  public DCMI() throws IOException, ModelException {
    super(Vocabularies.DUBLIN_CORE_METADATA_INITIATIVE.getURI());
  }
}
