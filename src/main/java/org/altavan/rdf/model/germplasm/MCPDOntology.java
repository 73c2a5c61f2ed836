/*
 * Binds a ModelDocument to the namespace URI held by Vocabularies.DARWIN_CORE_GERMPLASM_TERMS; no
 * other members are declared.
 */
package org.altavan.rdf.model.germplasm;

import java.io.IOException;

import org.altavan.rdf.model.ModelException;
import org.altavan.rdf.model.rdf.ModelDocument;
import org.altavan.rdf.model.rdf.Vocabularies;

/**
 * Darwin Core germplasm terms model.
 */
public class MCPDOntology extends ModelDocument {

  public MCPDOntology() throws IOException, ModelException {
    // Any IOException or ModelException comes from this call.
    super(Vocabularies.DARWIN_CORE_GERMPLASM_TERMS.getURI());
  }
}
