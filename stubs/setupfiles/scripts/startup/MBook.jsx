// Stand-in for the mbook InDesign startup script, which belongs to another product.
// 2.0.0
