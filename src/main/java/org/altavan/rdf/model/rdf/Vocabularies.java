/*
 * Ties each known namespace URI to the ModelDocument subclass that loads it, so
 * ModelDocument.lookup can create a document for a namespace by reflection. Matching compares
 * whole strings, so the trailing '#' or '/' that parseURI leaves on a namespace must be part of
 * the entry. XML Schema has no class and is handled in classDetails before any lookup.
 */
package org.altavan.rdf.model.rdf;

import org.altavan.rdf.model.dc.DCMI;
import org.altavan.rdf.model.dc.DublinCore;
import org.altavan.rdf.model.dwc.DarwinCore;
import org.altavan.rdf.model.dwc.DarwinCoreAttributes;
import org.altavan.rdf.model.foaf.FOAF;
import org.altavan.rdf.model.germplasm.DarwinCoreGermplasmType;
import org.altavan.rdf.model.germplasm.MCPDOntology;
import org.altavan.rdf.model.w3c.WGS84GeoPositioning;

public enum Vocabularies {
  
  XML_SCHEMA("http://www.w3.org/2001/XMLSchema#", null),                                      // XML schema namespace...
  RDF_SCHEMA("http://www.w3.org/2000/01/rdf-schema#", RDFSchema.class),                       // RDF schema namespace...
  DUBLIN_CORE_METADATA_INITIATIVE("http://purl.org/dc/dcmitype/", DCMI.class),                // Dublin Core Metadata Initiative
  DUBLIN_CORE_TERMS("http://purl.org/dc/terms/", DublinCore.class),                           // Dublin Core Terms
  FOAF("http://xmlns.com/foaf/0.1/", FOAF.class),                                             // Friend of a Friend
  WGS84_GEO_POSITIONING("http://www.w3.org/2003/01/geo/wgs84_pos#", WGS84GeoPositioning.class),       // WGS84 Geo Positioning
  DARWIN_CORE_TERMS("http://rs.tdwg.org/dwc/terms/", DarwinCore.class),                       // Darwin Core Terms
  /**
   * Kept apart from DARWIN_CORE_TERMS despite the shared prefix, because lookup matches the whole
   * string.
   */
  DARWIN_CORE_ATTRIBUTES("http://rs.tdwg.org/dwc/terms/attributes/", DarwinCoreAttributes.class),                // Darwin Core Attributes
  DARWIN_CORE_GERMPLASM_TYPES("http://purl.org/germplasm/germplasmType#", DarwinCoreGermplasmType.class),        // Darwin Core Germplasm Types...
  DARWIN_CORE_GERMPLASM_TERMS("http://purl.org/germplasm/germplasmTerm#", MCPDOntology.class);   // Darwin Core Germplasm Terms...
  
  private final String uri;
  private final Class<ModelDocument> documentClass;
  
  @SuppressWarnings("unchecked")
  Vocabularies(String uri, Class<? extends ModelDocument> documentClass) {
    this.uri = uri;
    // The cast only narrows the generic type, which erasure makes free at runtime, and it lets
    // getDocClass return the type that newInstance in lookup expects.
    this.documentClass = (Class<ModelDocument>) documentClass;
  }
  
  public String getURI() {
    return this.uri;
  }
    
  public Class<ModelDocument> getDocClass() {
    return this.documentClass;
  }
  
  /**
   * Linear scan returning the first exact match; an unknown URI, or the XML_SCHEMA namespace,
   * gives null.
   */
  public static Class<ModelDocument> lookup(String uri) {
    Class<ModelDocument> c = null;
    for(Vocabularies v : Vocabularies.values()) {
      if(v.getURI().equals(uri)) {
        c = v.getDocClass();
        break;
      }
    }
    return c;
  }
  
}
