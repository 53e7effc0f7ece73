// Stand-in for the OM SDK service script (omsdk-v1.js), which ships with the OM SDK and is not served here.
